/*
 * Hosts the Flutter UI and routes Dart calls on one method channel to MyMethodCallHandler, which
 * also gets this activity and the messenger; on creation it pre-initializes the Umeng SDK.
 */
package com.galleza.dy.lydingyue

import android.os.Bundle

import com.umeng.commonsdk.UMConfigure

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

class MainActivity : FlutterActivity() {

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        val messenger: BinaryMessenger = flutterEngine.getDartExecutor().getBinaryMessenger()
        // The channel name must match the one used on the Dart side, or calls from Dart find no
        // handler.
        MethodChannel(messenger, "com.quavevex.app.channel").setMethodCallHandler(MyMethodCallHandler(this, messenger))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //友盟预初始化
        UMConfigure.preInit(this,"YOUR_UMENG_APP_KEY","Umeng")
        //关闭友盟日志
        UMConfigure.setLogEnabled(false)
    }
}
