// Stand-in for the in-app messaging SDK's impression list (internal class), with only the members
// this app's code uses.
package com.google.firebase.inappmessaging.internal;

public class k0 {
}
