/*
 * A BaseResponse subtype that is built either from its fields or from a raw buffer.
 */
package com.dalmetro.multicall.common;

import com.dalmetro.multicall.io.model.BaseResponse;

public class UpdateAppInfo extends BaseResponse {
    public UpdateAppInfo(String type, String payload, byte[] id, boolean async) {
        super(type, payload, id, async);
    }

    public UpdateAppInfo(byte[] buffer) {
        super(buffer);
    }
}
