// Stand-in for the in-app messaging SDK's display callbacks factory (internal class), with only the
// members this app's code uses.
package com.google.firebase.inappmessaging.internal;

public class l {
    public Object a;
    public Object b;
    public Object c;
    public Object d;
    public Object e;
    public Object f;
    public Object g;
}
