// Stand-in for the in-app messaging SDK's message model, with only the members this app's code
// uses.
package com.google.firebase.inappmessaging.model;

public class InAppMessage {
}
