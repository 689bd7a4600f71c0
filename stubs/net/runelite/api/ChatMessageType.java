package net.runelite.api;

/**
 * Stand-in for the host's game API, not the real one: the kinds of chat message.
 */
public enum ChatMessageType {
    GAMEMESSAGE,
    SPAM,
    WELCOME,
    PUBLICCHAT
}
