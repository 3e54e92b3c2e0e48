package com.cyvoria.sdkkit.framework.mw.openapi;

/**
 * {@code PlatformRecord} 接口<br>
 * 平台的统计接口
 */
public interface PlatformRecord
{
}
