package app.speech.ui;

import android.widget.RelativeLayout;

import app.analytics.SourceType;
import app.checklist.Phrase;
import com.xf.smcp.activity.AbstractSmcpActivity;
import com.xf.smcp.speech.TypeEnum;

import launcher.ActionLauncher;

/**
 * Runs TtsButton's togglePhrase with the captured arguments.
 */
public final class ReplayAction implements ActionLauncher.Action{
    public final boolean enabled;
    public final RelativeLayout layout;
    public final AbstractSmcpActivity activity;
    public final TtsButton panel;
    public final TtsButton.TtsCallback listener;
    public final SourceType config;
    public final Phrase tracker;
    public final TypeEnum type;

    /**
     * Parameter order follows togglePhrase, not toggleLanguage: enabled comes first, and a Phrase takes the
     * place of the language.
     */
    public ReplayAction(boolean enabled, RelativeLayout layout, AbstractSmcpActivity activity, TtsButton panel, TtsButton.TtsCallback listener, SourceType config, Phrase tracker, TypeEnum type) {
        this.enabled = enabled;
        this.layout = layout;
        this.activity = activity;
        this.panel = panel;
        this.listener = listener;
        this.config = config;
        this.tracker = tracker;
        this.type = type;
    }

    /**
     * Forwards the captured fields unchanged and in togglePhrase's order, so every run reuses the same
     * references.
     */
    @Override
    public final void run() {
        TtsButton.Companion.togglePhrase(this.enabled, this.layout, this.activity, this.panel, this.listener, this.config, this.tracker, this.type);
    }
}
