// Stand-in for the ad service's ad id: it shows no ad.
package com.appbrain;

public class AdId {
    public static final AdId DEFAULT = new AdId();
}
