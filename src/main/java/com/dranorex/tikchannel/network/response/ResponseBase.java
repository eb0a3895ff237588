package com.dranorex.tikchannel.network.response;

/**
 * Reply to deleteCamp. Its contents are not read; only success or failure counts.
 */
public class ResponseBase {
}
