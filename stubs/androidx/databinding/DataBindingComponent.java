// Stand-in for androidx.databinding.DataBindingComponent (the data binding runtime is served by no registry
// here): the project only passes it around, so an empty interface does the job.
package androidx.databinding;

public interface DataBindingComponent {
}
