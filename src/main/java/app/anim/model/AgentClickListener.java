package app.anim.model;

/**
 * Marks the screen that receives the clicks of the agent list; it declares no members.
 */
public interface AgentClickListener {
}
