// Stand-in for the consent SDK's string helper (internal class), with only the members this app's
// code uses.
package a.a.a.a.a.c;

public class a_2 {

    public static String b(String text) {
        return text;
    }
}
