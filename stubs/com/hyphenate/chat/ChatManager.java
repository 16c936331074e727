// Stand-in for the Hyphenate (Easemob) help-desk SDK: the service cannot be reached here, so the
// listeners are only kept in memory and never called. Written from how MainActivity calls it.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息管理
 */
public class ChatManager {

    private final List<MessageListener> messageListeners = new ArrayList<>();

    public void addMessageListener(MessageListener listener) {
        messageListeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        messageListeners.remove(listener);
    }

    public interface MessageListener {

        void onMessage(List<Message> messages);

        void onCmdMessage(List<Message> messages);

        void onMessageStatusUpdate();

        void onMessageSent();
    }
}
