// Stand-in for the in-app messaging SDK's message paired with its trigger (internal class), with
// only the members this app's code uses.
package com.google.firebase.inappmessaging.model;

public class p {
    public i_2 a;
    public String b;
}
