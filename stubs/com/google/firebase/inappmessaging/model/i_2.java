// Stand-in for the in-app messaging SDK's message model (internal class), with only the members
// this app's code uses.
package com.google.firebase.inappmessaging.model;

public class i_2 extends InAppMessage {
}
