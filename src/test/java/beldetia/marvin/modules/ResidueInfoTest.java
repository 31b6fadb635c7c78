package beldetia.marvin.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import beldetia.struc.Molecule;

import org.junit.Test;

public class ResidueInfoTest {

	@Test
	public void atomNamesAndIdsMatch() {
		final int id = ResidueInfo.getAtomIndex(13, "CB");
		assertEquals(6, id);
		assertEquals("CB", ResidueInfo.getAtomName(13, id));
		assertEquals("2HO*", ResidueInfo.getAtomName(1, 37));
		assertEquals("AE2", ResidueInfo.getAtomName(34, 10));
		assertEquals(0, ResidueInfo.getAtomIndex(13, "XX"));
		assertNull(ResidueInfo.getAtomName(13, 0));
		assertNull(ResidueInfo.getAtomName(13, 14));
		assertNull(ResidueInfo.getAtomName(35, 1));
	}

	@Test
	public void residueSymbolsFollowTheTable() {
		final Molecule mol = new Molecule();
		assertEquals("UNK", mol.residueSymbolOf(0));
		assertEquals("A", mol.residueSymbolOf(1));
		assertEquals("+A", mol.residueSymbolOf(2));
		assertEquals("ALA", mol.residueSymbolOf(13));
		assertEquals("GLY", mol.residueSymbolOf(20));
		assertEquals("GLX", mol.residueSymbolOf(34));
		assertNull(mol.residueSymbolOf(35));
		assertNull(mol.residueSymbolOf(-1));
	}
}
