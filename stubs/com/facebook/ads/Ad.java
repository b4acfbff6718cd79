// Stand-in for Facebook Audience Network's Ad (not served): what the ad listener's calls name.
package com.facebook.ads;

public interface Ad {
}
