// Stand-in for the in-app messaging SDK's campaign impression list (internal class), with only the
// members this app's code uses.
package com.google.internal.firebase.inappmessaging.v1.sdkserving;

public class CampaignImpressionList {
}
