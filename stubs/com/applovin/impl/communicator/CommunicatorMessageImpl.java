// Stand-in for an AppLovin SDK internal (com.applovin.impl.communicator.CommunicatorMessageImpl): a
// message on its internal bus, which MessagingServiceImpl.d delivers. No AppLovin SDK runs here.
package com.applovin.impl.communicator;

public class CommunicatorMessageImpl {
}
