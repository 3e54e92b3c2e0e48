package com.cyvoria.sdkkit.framework.mw.openapi;

/**
 * 平台统计接入相关类
 *
 */
public final class PlatformRecordImpl extends PlatformBase implements PlatformRecord {  
}
