package beldetia.struc;

import java.util.Arrays;
import java.util.List;

/**
 * A named group of atoms of one molecule, such as a hetero group.
 */
public class Sgroup {

	private final String subscript;
	/** The atoms of the group. */
	final List<MolAtom> atoms;

	/**
	 * @param subscript the group's subscript, such as "HOH"
	 * @param atoms the atoms of the group
	 */
	public Sgroup(String subscript, MolAtom... atoms) {
		this.subscript = subscript;
		this.atoms = Arrays.asList(atoms);
	}

	/** @return the subscript */
	public String getSubscript() {
		return subscript;
	}
}
