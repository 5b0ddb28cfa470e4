/*
 * Firebase Cloud Messaging service that receives incoming messages and refreshed registration
 * tokens. The message callback only checks whether the data payload is empty and keeps no result,
 * and a new token is passed straight to the base class.
 */
package com.easy.scan.wallet.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import org.jetbrains.annotations.NotNull;

public class CloudMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NotNull RemoteMessage remoteMessage) {
        // Check if message contains a data payload.
        remoteMessage.getData().isEmpty();
    }

    @Override
    public void onNewToken(@NotNull String s) {
        super.onNewToken(s);
    }
}
