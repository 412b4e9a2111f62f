// Stand-in for the consent SDK's vendor data (internal class), with only the members this app's
// code uses.
package a.a.a.a.b.a;

public class m {
}
