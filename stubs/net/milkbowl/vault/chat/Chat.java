// Stand-in for the Vault plug-in API, not the real one.
package net.milkbowl.vault.chat;

public class Chat {
}
