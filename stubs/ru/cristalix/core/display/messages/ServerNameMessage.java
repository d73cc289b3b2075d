// Stand-in for the network's core library (ru.cristalix.core): only the members this platform calls.
package ru.cristalix.core.display.messages;

import ru.cristalix.core.realm.RealmId;

public final class ServerNameMessage {
	private final RealmId realmId;
	private final String serverName;
	private final String realmName;
	private final boolean lobby;

	public ServerNameMessage(RealmId realmId, String serverName, String realmName, boolean lobby) {
		this.realmId = realmId;
		this.serverName = serverName;
		this.realmName = realmName;
		this.lobby = lobby;
	}

	public RealmId getRealmId() {
		return realmId;
	}

	public String getServerName() {
		return serverName;
	}

	public String getRealmName() {
		return realmName;
	}

	public boolean isLobby() {
		return lobby;
	}
}
