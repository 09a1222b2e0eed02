/*
 * Stand-in for Flutter's messenger between the platform and Dart. There is no Dart side here, so
 * messages travel as method calls, not encoded bytes: a call sent on a channel goes to the
 * handler registered for that channel.
 */
package io.flutter.plugin.common;

public interface BinaryMessenger {
    void send(String channel, MethodCall call, MethodChannel.Result result);

    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);
}
