/*
 * Immutable RealmInfo holding the four values given to its constructor; each getter returns its
 * field unchanged, so one instance can be shared.
 */
package unnamed;

import dev.xdark.clientapi.realm.RealmInfo;

public final class SimpleRealmInfo implements RealmInfo {
	private final String realmName;
	private final int realmId;
	private final String serverName;
	private final boolean lobby;

	/**
	 * No checks are made: null names and any id are stored as given.
	 */
	public SimpleRealmInfo(String realmName, int realmId, String serverName, boolean lobby) {
		this.realmName = realmName;
		this.realmId = realmId;
		this.serverName = serverName;
		this.lobby = lobby;
	}

	@Override
	public String getRealmName() {
		return realmName;
	}

	@Override
	public int getRealmId() {
		return realmId;
	}

	@Override
	public String getServerName() {
		return serverName;
	}

	@Override
	public boolean isLobby() {
		return lobby;
	}
}
