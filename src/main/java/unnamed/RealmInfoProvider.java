/*
 * Something that can supply a RealmInfo through its single method.
 */
package unnamed;

import dev.xdark.clientapi.realm.RealmInfo;

public interface RealmInfoProvider {
	RealmInfo getRealmInfo();
}
