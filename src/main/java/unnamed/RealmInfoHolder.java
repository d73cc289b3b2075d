/*
 * Holds the current realm info, rebuilt from each server-name message or set directly, and returns
 * null until either happens.
 */
package unnamed;

import dev.xdark.clientapi.realm.RealmInfo;

import ru.cristalix.core.display.messages.ServerNameMessage;
import ru.cristalix.core.realm.RealmId;

public final class RealmInfoHolder implements RealmInfoProvider {
    private RealmInfo realmInfo;

    public void onServerName(ServerNameMessage message) {
        RealmId realm = message.getRealmId();
        String serverName = message.getServerName();
        // Falls back to the realm name from the message when no server name is given.
        if(serverName == null) {
            serverName = message.getRealmName();
        }
        this.realmInfo = new SimpleRealmInfo(realm.getRealmName(), realm.getId(), serverName, message.isLobby());
    }

    @Override
    public RealmInfo getRealmInfo() {
        return this.realmInfo;
    }

    public void setRealmInfo(RealmInfo realmInfo) {
        this.realmInfo = realmInfo;
    }
}
