// Stand-in for AndPermission's obfuscated AndPermission name (class b, written b_2): delegates to the real AndPermission 2.0 API.
package com.yanzhenjie.permission;

import android.content.Context;

import com.yanzhenjie.permission.runtime.PermissionRequest;

import java.util.List;

public final class b_2 {

    private b_2() {
    }

    /** AndPermission.with(Context). */
    public static Opts a(Context context) {
        return new Opts(AndPermission.with(context));
    }

    /** AndPermission.hasAlwaysDeniedPermission(Context, List). */
    public static boolean a(Context context, List<String> deniedPermissions) {
        return AndPermission.hasAlwaysDeniedPermission(context, deniedPermissions);
    }

    /** Options. */
    public static final class Opts {
        private final Options options;

        Opts(Options options) {
            this.options = options;
        }

        /** runtime(). */
        public Runtime a() {
            return new Runtime(options.runtime());
        }
    }

    /** Runtime option. */
    public static final class Runtime {
        private final com.yanzhenjie.permission.runtime.Runtime runtime;

        Runtime(com.yanzhenjie.permission.runtime.Runtime runtime) {
            this.runtime = runtime;
        }

        /** permission(String...). */
        public Request a(String... permissions) {
            return new Request(runtime.permission(permissions));
        }
    }

    /** PermissionRequest. */
    public static final class Request {
        private final PermissionRequest request;

        Request(PermissionRequest request) {
            this.request = request;
        }

        /** onGranted(Action). */
        public Request a(final a_2<List<String>> granted) {
            request.onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    granted.onAction(data);
                }
            });
            return this;
        }

        /** onDenied(Action). */
        public Request b(final a_2<List<String>> denied) {
            request.onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    denied.onAction(data);
                }
            });
            return this;
        }

        /** start(). */
        public void g_() {
            request.start();
        }
    }
}
