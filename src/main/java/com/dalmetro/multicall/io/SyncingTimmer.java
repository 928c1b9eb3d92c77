/*
 * Empty event posted on the EventBus for each socket read during syncing.
 */
package com.dalmetro.multicall.io;

public class SyncingTimmer {
}
