/*
 * Posts a ConsumeInfo unchanged to the consume path and returns the reply code, which is -1 if no
 * reply was parsed.
 */
package com.cyvoria.sdk.d9core.rmt;

import com.cyvoria.sdk.d9core.model.ConsumeInfo;
import com.cyvoria.sdk.d9core.model.Rsp;

/**
 * 消费上传
 */
public class ConsumeRmt extends BaseRmt {

    private static final String uri = "/json_consume_tj.do";

    /**
     * 消费上传
     */
    public int consume(ConsumeInfo info) throws Exception {
        doHttpPost(uri, info, Rsp.class);
        return getCodeBase();
    }
}
