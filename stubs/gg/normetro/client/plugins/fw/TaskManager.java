package gg.normetro.client.plugins.fw;

import gg.normetro.client.util.Log;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the host's task framework, not the real one. Each tick runs the tasks highest
 * priority first; a blocking task that acts ends the tick; a task's exception is logged and the
 * tick goes on. The current task is the last one that acted this tick.
 */
public class TaskManager {
    private final List<Task> tasks = new ArrayList<>();
    private String currentTask;

    public void setTasks(List<Task> newTasks) {
        tasks.clear();
        tasks.addAll(newTasks);
        tasks.sort(Comparator.comparingInt((Task task) -> describe(task).priority()).reversed());
    }

    public void tick() {
        currentTask = null;
        for (Task task : tasks) {
            TaskDesc desc = describe(task);
            try {
                if (task.run()) {
                    currentTask = desc.name();
                    if (desc.blocking()) {
                        return;
                    }
                }
            } catch (RuntimeException e) {
                Log.error("Task " + desc.name() + " failed: " + e);
            }
        }
    }

    public String getCurrentTask() {
        return currentTask;
    }

    private static TaskDesc describe(Task task) {
        return task.getClass().getAnnotation(TaskDesc.class);
    }
}
