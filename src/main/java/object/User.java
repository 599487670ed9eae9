/*
 * Plain holder of nine string fields with a getter and setter each and no checks. A field stays
 * null until it is set.
 */
package object;

/**
 * The salesperson's profile, as stored in the table "usuario" and sent to the server.
 */
public class User {
	private String email;
	private String password;
	private String firstName;
	private String lastName;
	private String storeName;
	/**
	 * Filled from the form's productSold field and shown back into it.
	 */
	private String products;
	private String country;
	private String region;
	/**
	 * Comes from the server's reply when the user is added, not from the form. Profile1 sends it
	 * with every update.
	 */
	private String idUser;

	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getFirstName() {
		return firstName;
	}
	public void setFirstName(String firstName) {
		this.firstName = firstName;
	}
	public String getLastName() {
		return lastName;
	}
	public void setLastName(String lastName) {
		this.lastName = lastName;
	}
	public String getStoreName() {
		return storeName;
	}
	public void setStoreName(String storeName) {
		this.storeName = storeName;
	}
	public String getProducts() {
		return products;
	}
	public void setProducts(String products) {
		this.products = products;
	}
	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}
	public String getRegion() {
		return region;
	}
	public void setRegion(String region) {
		this.region = region;
	}
	public String getIdUser() {
		return idUser;
	}
	public void setIdUser(String idUser) {
		this.idUser = idUser;
	}
}
