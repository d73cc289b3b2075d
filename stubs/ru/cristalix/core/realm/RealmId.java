// Stand-in for the network's core library (ru.cristalix.core): only the members this platform calls.
package ru.cristalix.core.realm;

public final class RealmId {
	private final String realmName;
	private final int id;

	public RealmId(String realmName, int id) {
		this.realmName = realmName;
		this.id = id;
	}

	public String getRealmName() {
		return realmName;
	}

	public int getId() {
		return id;
	}
}
