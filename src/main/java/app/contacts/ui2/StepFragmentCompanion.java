package app.contacts.ui2;

/**
 * StepFragment's companion; it holds nothing.
 */
public final class StepFragmentCompanion {
}
