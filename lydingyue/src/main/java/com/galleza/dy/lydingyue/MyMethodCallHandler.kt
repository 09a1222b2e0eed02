/*
 * Handles Flutter method-channel calls on Android: initHonorAppParams goes to its private handler
 * with the stored context and the call's result, and any other method name is answered as not
 * implemented.
 */
package com.galleza.dy.lydingyue

import android.content.Context
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class MyMethodCallHandler(private val context: Context,private val binaryMessenger: BinaryMessenger) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        if (call.method == "initHonorAppParams") {
            initHonorAppParams(context, call, result)
        } else {
            // The Dart side's invokeMethod future then fails with a MissingPluginException.
            result.notImplemented()
        }
    }
    

     private fun initHonorAppParams(context: Context, call: MethodCall, mResult: MethodChannel.Result) {
        
    }
}
