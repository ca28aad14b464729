// Stand-in for the InMobi SDK's publisher callbacks (com.inmobi.ads.controllers.PublisherCallbacks):
// the type DeferredAction's kind 0 hands to the banner. No ad network is linked, so it has no members.
package com.inmobi.ads.controllers;

public abstract class PublisherCallbacks {
}
