/*
 * Keeps translated strings: a signed language index is fetched on start and periodically, each
 * active language's files are downloaded on the executor and merged into one map, and translate
 * searches the active languages in order. applyData indexes entries by lowercase name, starts
 * downloads for active languages not yet loaded, and drops loaded data whose id the index no
 * longer lists. Only en_us is active until setActiveLanguages is called.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

public class LanguageManager extends WebDataLoader<LangIndex> {
    private static final String STAGING_LANG_URL = "https://webdata.example/client/staging/lang.json";
    private static final String LANG_URL = "https://webdata.example/client/lang.json";
    private static final int REFRESH_MINUTES = 15;
    /**
     * Commit from the last applied index; returned for the i18n_commit key and null before the
     * first apply.
     */
    private String commitHash;

    /**
     * Concurrent because download tasks on the executor write it while other threads read it.
     */
    private final Map<String, LangData> loadedLangs = new ConcurrentHashMap<>();
    private final Map<String, LangEntry> langEntriesByName = new HashMap<>();
    private final List<String> activeLangs = new ArrayList<>(Collections.singletonList("en_us"));

    public LanguageManager() {
        super("lang", "./cache/lang/lang.json", LangIndex.class);
    }

    public void start() {
        this.refresh();
        // The first refresh runs on the caller's thread; later ones run on the scheduler with a 15
        // minute gap after each one finishes.
        Bootstrap.scheduler.scheduleWithFixedDelay(this::refresh, REFRESH_MINUTES, REFRESH_MINUTES, TimeUnit.MINUTES);
    }

    public void refresh() {
        this.loadData(ClientEnvironment.staging != 0 ? STAGING_LANG_URL : LANG_URL);
    }

    @Override
    protected boolean verifySignature(String cachePath, LangIndex data) {
        return SignatureUtil.verify(data.toString(), data.getSignature());
    }

    @Override
    protected void applyData(LangIndex index) {
        for (LangEntry entry : index.getLanguages()) {
            String name = entry.getName().toLowerCase(Locale.ROOT);
            langEntriesByName.put(name, entry);
            // Matching is on the lowercased name, so an active name must be lowercase to trigger a
            // download here.
            if (activeLangs.contains(name)) {
                loadLanguage(name);
            }
        }

        // Keys here are entry ids, not names, so the check compares against getId.
        loadedLangs.keySet().removeIf(id -> {
            for (LangEntry entry : index.getLanguages()) {
                if (id.equals(entry.getId())) return false;
            }
            return true;
        });
        this.commitHash = index.getCommit();
    }

    public void setActiveLanguages(List<String> activeLangs) {
        this.activeLangs.clear();
        this.activeLangs.addAll(activeLangs);
        // Reversed, so the last name in the given list is tried first by translate.
        Collections.reverse(this.activeLangs);
        for (String lang : activeLangs) {
            loadLanguage(lang);
        }
    }

    private void loadLanguage(String name) {
        LangEntry entry = langEntriesByName.get(name);

        if (entry == null) {
            System.err.println("Lang " + name + " is not found");
            return;
        }

        LangData loaded = loadedLangs.get(entry.getId());

        // An id already loaded is never downloaded again; one still downloading can be queued
        // twice, since the map is filled only when its task ends.
        if (loaded == null) {
            downloadLanguage(entry);
        }
    }

    private void downloadLanguage(LangEntry entry) {
        Bootstrap.executor.execute(() -> {
            try {
                LangData loaded = new LangData(new HashMap<>());
                for (LangFile file : entry.getFiles()) {
                    LangData part = loadJson(file.getUrl(), file.getHash(), LangData.class);
                    // Later files overwrite earlier ones for the same key.
                    loaded.messages.putAll(part.messages);
                }

                // Turns the two-character sequence backslash n into a real line break.
                loaded.messages.replaceAll((key, str) -> str.replace("\\n", "\n"));
                loadedLangs.put(entry.getId(), loaded);
            } catch (Exception e) {
                System.err.println("Error on load " + entry.getName());
                e.printStackTrace();
            }
        });
    }

    private LangData getLoadedLang(String langName) {
        LangEntry entry = langEntriesByName.get(langName);
        if (entry == null) return null;
        return loadedLangs.get(entry.getId());
    }

    public String translate(String key) {
        if ("i18n_commit".equals(key)) {
            return this.commitHash;
        } else if ("i18n_branch".equals(key)) {
            return ClientEnvironment.staging != 0 ? "staging" : "prod";
        }

        for (String lang : activeLangs) {
            LangData loaded = getLoadedLang(lang);
            if (loaded == null) continue;
            // i18n_count gives the message count of the first active language that has loaded
            // data.
            if ("i18n_count".equals(key)) {
                return String.valueOf(loaded.messages.size());
            }
            String message = loaded.getMessage(key);
            if (message == null) continue;
            return message;
        }
        return null;
    }
}
