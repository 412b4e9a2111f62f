// Stand-in for the consent SDK's UI event (internal class), with only the members this app's code
// uses.
package a.a.a.a.a.b;

public class b_2 {
    // Item id.
    public String b;
    // Consent status, 1 on and 0 off.
    public int c;

    public b_2(int type) {
    }
}
