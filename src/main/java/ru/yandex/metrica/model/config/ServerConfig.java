package ru.yandex.metrica.model.config;

/**
 * Server backend statistics configuration
 * data.
 */
public class ServerConfig {
}
