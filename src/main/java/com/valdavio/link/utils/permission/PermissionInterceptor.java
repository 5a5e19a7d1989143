package com.valdavio.link.utils.permission;

import com.hjq.permissions.IPermissionInterceptor;

/**
 * 权限请求拦截器：沿用 IPermissionInterceptor 的默认步骤（向系统申请，并把结果交给回调）。
 */
public class PermissionInterceptor implements IPermissionInterceptor {
}
