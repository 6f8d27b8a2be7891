// Stand-in: Architectury API 13.
package dev.architectury.utils;

public enum Env {
    CLIENT, SERVER
}
