package gg.normetro.client.plugins;

import com.google.inject.Binder;
import com.google.inject.Inject;
import com.google.inject.Injector;
import com.google.inject.Module;

import gg.normetro.client.plugins.fw.Task;
import gg.normetro.client.plugins.fw.TaskManager;

import java.time.Instant;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the host's plug-in base, not the real one. The host installs the plug-in as a Guice
 * module (so its provider methods serve), injects it, then calls {@link #startUp()}, which creates
 * its tasks, and later {@link #shutDown()}.
 */
public abstract class SquirePlugin implements Module {
    private final TaskManager manager = new TaskManager();
    @Inject
    private Injector injector;
    private Instant started;
    private boolean paintDisabled;

    @Override
    public void configure(Binder binder) {
    }

    public void startUp() {
        List<Task> tasks = new ArrayList<>();
        for (Class<?> type : tasks()) {
            tasks.add((Task) injector.getInstance(type));
        }
        manager.setTasks(tasks);
        started = Instant.now();
        onStart();
    }

    public void shutDown() {
        onStop();
        started = null;
    }

    protected abstract Class<?>[] tasks();

    protected abstract void onStart();

    protected abstract void onStop();

    public TaskManager getManager() {
        return manager;
    }

    public Instant getStarted() {
        return started;
    }

    public boolean isPaintDisabled() {
        return paintDisabled;
    }

    /** The host's switch for drawing the plug-in's overlays. */
    public void setPaintDisabled(boolean paintDisabled) {
        this.paintDisabled = paintDisabled;
    }
}
