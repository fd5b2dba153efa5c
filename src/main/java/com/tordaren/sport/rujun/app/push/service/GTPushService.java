package com.tordaren.sport.rujun.app.push.service;

import com.igexin.sdk.PushService;

/**
 * 推送进程的服务
 */
public class GTPushService extends PushService {
}
