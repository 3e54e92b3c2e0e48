/*
 * Single hook that SDKKitPlatformCore runs once its constructor has set its fields.
 */
package com.cyvoria.sdkkit.framework.mw.openapi;

/**
 * 初始化回调
 */
interface InitCallback
{
    public void initialize();
}
