package com.game.request.system;

/**
 * Request bean: ReconnectHandler sends its fields as JSON.
 */
public final class HeartbeatRequest {
}
