/*
 * Carries no data; the event's type alone is the signal.
 */
package com.alneren.eventbus;

public class IpAddressFetchedEvent {
}
