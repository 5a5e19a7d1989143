// Stand-in for OPPO (heytap) Push's com.heytap.msp.push.service.CompatibleDataMessageCallbackService
// (not served): the same message service for the older (com.coloros.mcs) push channel.
package com.heytap.msp.push.service;

public class CompatibleDataMessageCallbackService extends DataMessageCallbackService {
}
