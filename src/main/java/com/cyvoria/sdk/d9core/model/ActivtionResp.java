/*
 * Reply type for activation; it adds nothing to the code and message of Rsp.
 */
package com.cyvoria.sdk.d9core.model;

public class ActivtionResp extends Rsp { 

}
