package io.rong.imlib.model;

/**
 * Stand-in for the chat service's message body (RongCloud IMLib). A conversation screen of the
 * stand-in shows a message by its toString().
 */
public abstract class MessageContent {
}
