/*
 * Stand-in for the IronSource SDK's minified interstitial load request (com.ironsource.dn), which
 * no registry serves; ads are not rebuilt.
 */
package com.ironsource;

public class dn {
}
