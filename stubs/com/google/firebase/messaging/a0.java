// Stand-in for the push messaging SDK's token store (internal class), with only the members this
// app's code uses.
package com.google.firebase.messaging;

public class a0 {
}
